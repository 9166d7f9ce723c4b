package cn.bingoogolapple.transformerstip;

public final class R {

	public static final class attr {

		public static final int ad_arrowExtraOffsetX	=	0x7f030029;
		public static final int ad_arrowExtraOffsetY	=	0x7f03002a;
		public static final int ad_arrowGravity			=	0x7f03002b;
		public static final int ad_arrowHeight			=	0x7f03002c;
		public static final int ad_bgColor				=	0x7f03002d;
		public static final int ad_radius				=	0x7f03002e;
		public static final int ad_shadowColor			=	0x7f03002f;
		public static final int ad_shadowSize			=	0x7f030030;
	}

	public static final class styleable {
		public static final int[] ArrowDrawable = {
			R.attr.ad_arrowExtraOffsetX, R.attr.ad_arrowExtraOffsetY, R.attr.ad_arrowGravity,
			R.attr.ad_arrowHeight, R.attr.ad_bgColor, R.attr.ad_radius, 
			R.attr.ad_shadowColor, R.attr.ad_shadowSize
		};
		public static final int ArrowDrawable_ad_arrowExtraOffsetX		=	0;
		public static final int ArrowDrawable_ad_arrowExtraOffsetY		=	1;
		public static final int ArrowDrawable_ad_arrowGravity			=	2;
		public static final int ArrowDrawable_ad_arrowHeight			=	3;
		public static final int ArrowDrawable_ad_bgColor				=	4;
		public static final int ArrowDrawable_ad_radius					=	5;
		public static final int ArrowDrawable_ad_shadowColor			=	6;
		public static final int ArrowDrawable_ad_shadowSize				=	7;
	}
}
