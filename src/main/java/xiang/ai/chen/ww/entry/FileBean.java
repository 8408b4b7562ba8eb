/*
 * Holds the parsed upload response and exposes only the returned file URL.
 */
package xiang.ai.chen.ww.entry;

/**
 * 文件上传的结果
 */
public class FileBean {
    //文件地址
    private String url;

    public String getUrl() {
        return url;
    }
}
