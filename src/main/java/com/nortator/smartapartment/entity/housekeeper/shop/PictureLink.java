/*
 * One picture, holding its original and small picture strings.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:图片bean
 */
public class PictureLink {

    public String OriginalPic;
    public String SmallPic;
}
