/*
 * Serializable user profile record, filled from the "data" key of UserInfo, with identity,
 * contact, account amounts, counts of related records and role flags. The yes/no flags are not
 * typed alike: status, certificationstatus, ownerstatus and isrenter are Strings, while
 * isaccredit, merchantstatus and cleanerstatus are ints. Checks must therefore compare the first
 * group with "1" and the second with 1.
 */
package com.nortator.smartapartment.entity.user;

import java.io.Serializable;

    public class UserInfoObject implements Serializable{

        public String id;
        public String qqopenid;
        public String wxopenid;
        public String phone;
        public String email;
        public int emailcation;
        //用户状态（0：正常；1：禁用）
        public String status;
        public String accountid;
        public long modifytime;
        public long createtime;
        /**
         * deposit and balance are kept as text, while dayearnings and totalearnings are doubles.
         */
        public String deposit;
        public String balance;
        public double dayearnings;
        public double totalearnings;
        public String nickname;
        public String usersex;
        public String usernum;
        public String avatarurl;
        public String regdatetime;
        public String username;
        //认证状态（0：未认证；1：已认证；2 审核不通过）
        public String certificationstatus;
        //隶属者认证状态（0：未认证；1：已认证）
        public int isaccredit;
        //地址数量
        public int addresscount;
        //紧急联系人数量
        public int usercontactcount;
        //收款银行卡数量
        public int bankcount;
        //籍贯
        public String nativeplace;
        //是否是房东（0不是1是）
        public String ownerstatus;
        //是否是租客（0不是1是）
        public String isrenter;
        //是否是商户（0不是1是）
        public int merchantstatus;
        //租客房源数量
        public int rentingcount;
        //房东房源数量
        public int rentoutcount;
        //是否是保洁员（0不是1是）
        public int cleanerstatus;
        public String openimuserid;
        public String openimpassword;
    }
