/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package xiang.ai.chen.ww.entry;

public class BindAliPaySuccess {
}
