/*
 * One product comment: author name and face, text, integer Score, UpdateTime as a string, and any
 * attached pictures.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商品评论
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CommentList {

    public String UserName;
    public String UserFace;
    public String Content;
    public int Score;
    public String UpdateTime;
    /**
     * fastjson fills this from the PicPathList key, with one CommentImg for each picture.
     */
    @JSONField(name = "PicPathList")
    public List<CommentImg> PicPathList;

}
