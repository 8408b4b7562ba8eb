/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package xiang.ai.chen.ww.entry;

public class QuanXianOkBean {

}
