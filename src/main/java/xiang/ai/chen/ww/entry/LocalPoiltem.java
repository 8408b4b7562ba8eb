/*
 * greenDAO entity for one saved place-search history item. LocalPoiltemDao maps its fields to
 * LOCAL_POILTEM columns in declaration order. SelectPosAdapter creates it with a null id when a
 * start or end point is picked.
 */
package xiang.ai.chen.ww.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地保存的搜索历史（一个地点）
 */
@Entity
public class LocalPoiltem {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive doubles map to NOT NULL REAL columns, so the coordinates always have a value,
     * which is 0.0 after the no-argument constructor.
     */
    private double latitude;
    private double longitude;
    //区名
    private String adName;
    private String title;
    private String snippet;

    public LocalPoiltem(Long id, double latitude, double longitude, String adName,
            String title, String snippet) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.adName = adName;
        this.title = title;
        this.snippet = snippet;
    }

    public LocalPoiltem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAdName() {
        return this.adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return this.snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
