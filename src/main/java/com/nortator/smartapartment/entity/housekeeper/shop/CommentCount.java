/*
 * Comment summary in which Total and GoodRate arrive as strings rather than numbers, followed by
 * the list of CommentList entries.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商品评论
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CommentCount {

    public String Total;
    public String GoodRate;
    public List<CommentList> CommentList;
}
