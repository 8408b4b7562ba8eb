/*
 * Holds an id and a lastSeetime string, both set by the constructor and replaceable through
 * setters, with no parsing or checks.
 */
package xiang.ai.chen.ww.entry;

public class AdBean {
    private Long id;
    private String lastSeetime;

    public AdBean(Long id, String lastSeetime) {
        this.id = id;
        this.lastSeetime = lastSeetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastSeetime() {
        return lastSeetime;
    }

    public void setLastSeetime(String lastSeetime) {
        this.lastSeetime = lastSeetime;
    }
}
