/*
 * Holds one user message as plain fields. getContentObj turns the msg_content text into an Order
 * through JsonUtil.StringToObj on every call. Each call replaces the contentObj field with that
 * fresh parse result.
 */
package xiang.ai.chen.ww.entry;

import xiang.ai.chen.ww.util.JsonUtil;

public class UserMsg {
    /**
     * id is a primitive long and reads 0 when never set. The Integer fields, by contrast, start
     * null.
     */
    private long id;
    private String iden;
    private Integer msg_type;
    private String msg_addtime;
    private String passenger_id;
    private String driver_id;
    private String msg_title;
    private String msg_zhaiyao;
    private String msg_content;
    /**
     * is_read is a boxed Integer. Unboxing it while unset, for example in is_read == 1 with an int
     * literal, throws NullPointerException.
     */
    private Integer is_read;
    private Order contentObj;

    /**
     * It parses msg_content on each call instead of reusing an earlier result. Repeated calls redo
     * the JSON work and always track the current msg_content. What comes back for null or non-JSON
     * text depends on JsonUtil.StringToObj.
     */
    public Order getContentObj() {
        contentObj= JsonUtil.StringToObj(msg_content,Order.class);
        return contentObj;
    }

    public void setContentObj(Order contentObj) {
        this.contentObj = contentObj;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(Integer msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_addtime() {
        return msg_addtime;
    }

    public void setMsg_addtime(String msg_addtime) {
        this.msg_addtime = msg_addtime;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public String getIden() {
        return iden;
    }

    public void setIden(String iden) {
        this.iden = iden;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_zhaiyao() {
        return msg_zhaiyao;
    }

    public void setMsg_zhaiyao(String msg_zhaiyao) {
        this.msg_zhaiyao = msg_zhaiyao;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
}
