// Stand-in for JMessage's BasicCallback: the outcome of an IM request.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
