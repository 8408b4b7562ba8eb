/*
 * Gives a transformer for compose() that subscribes upstream on the io scheduler and delivers
 * emissions, errors and completion on the Android main thread.
 */
package xiang.ai.chen.ww.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    /**
     * 在io线程执行，在主线程回调。阻塞的操作（网络、地理编码、环信注册）都靠它离开主线程。
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
