/*
 * Holds one record as seven String fields, each with a plain getter and setter and no validation
 * or conversion.
 */
package xiang.ai.chen.ww.entry;

public class JiFenBean {

    private String id;
    private String iden;
    private String passenger_id;
    /**
     * The time and amount are kept as raw strings. Callers that compare times or add amounts must
     * parse them first and handle values that do not parse.
     */
    private String get_time;
    private String get_jifen_num;
    private String get_jifen_type;
    private String get_jifen_desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getGet_jifen_num() {
        return get_jifen_num;
    }

    public void setGet_jifen_num(String get_jifen_num) {
        this.get_jifen_num = get_jifen_num;
    }

    public String getGet_jifen_type() {
        return get_jifen_type;
    }

    public void setGet_jifen_type(String get_jifen_type) {
        this.get_jifen_type = get_jifen_type;
    }

    public String getGet_jifen_desc() {
        return get_jifen_desc;
    }

    public void setGet_jifen_desc(String get_jifen_desc) {
        this.get_jifen_desc = get_jifen_desc;
    }
}
