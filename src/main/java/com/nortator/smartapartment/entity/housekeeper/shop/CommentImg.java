/*
 * Holds one comment picture path and serves as an element of CommentList's PicPathList.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:评论图片
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CommentImg {

    public String PicPath;
}
