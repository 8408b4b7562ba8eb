/*
 * An EaseUser whose username is lowercased before reaching the superclass constructor.
 */
package xiang.ai.chen.ww.huanxin.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
