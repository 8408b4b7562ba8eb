/*
 * Holds one recommended activity and exposes only its description text.
 */
package xiang.ai.chen.ww.entry;

/**
 * 推荐活动（app_activity_tuijian_list 的一项）
 */
public class ActivityBean {
    private Long id;
    //活动说明
    private String activity_desc;

    public String getActivity_desc() {
        return activity_desc;
    }
}
