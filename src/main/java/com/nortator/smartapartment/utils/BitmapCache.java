package com.nortator.smartapartment.utils;

public class BitmapCache {
}
