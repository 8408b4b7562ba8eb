package xiang.ai.chen.ww.http.rx_retrofit;

/**
 * Declares no fields or methods, so it holds no state and has no behaviour.
 */
public class ErrorTipsUtil {
}
