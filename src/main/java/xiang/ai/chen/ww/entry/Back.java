package xiang.ai.chen.ww.entry;

/**
 * 银行卡（app_yhk_list 的一项）。调用方不读取任何字段。
 */
public class Back {
}
