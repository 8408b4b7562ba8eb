/*
 * Extends the push SDK's PushService without overrides, inheriting its behaviour unchanged.
 */
package xiang.ai.chen.ww.push;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
