/*
 * Supplies the default BaseLogger, whose only override reports a common tag. The tag is built once
 * during class initialization by XOR-ing each character with a key that cycles through five values
 * by position.
 */
package cn.zensaro.log;

import cn.jiguang.api.BaseLogger;

public final class TagLogger extends BaseLogger {

    /**
     * Interned in the static block, so every call returns the same String instance.
     */
    private static final String tag;

    // tag以异或方式加密，类加载时解密
    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        tag = new String(chars).intern();
    }

    /**
     * 获取当前logger的tag
     *
     * @return tag
     */
    @Override
    public final String getCommonTag() {
        return tag;
    }
}
