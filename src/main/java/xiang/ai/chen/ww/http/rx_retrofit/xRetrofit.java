/*
 * Builds a Retrofit client with an RxJava 2 call adapter and Gson conversion, over an OkHttp
 * client with timeouts, a shared 10 MB disk cache, retry on connection failure, body logging and a
 * common-parameters interceptor. init must run first, since getInstance reads BASE_URL and the
 * client build reads app for the cache directory. All state sits in static fields shared by every
 * caller.
 */
package xiang.ai.chen.ww.http.rx_retrofit;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class xRetrofit {
    private static Retrofit.Builder builder;
    private static Retrofit retrofit;
    private static Application app;
    private static Cache cache;

    public static String BASE_URL = "";


    /**
     * 必须先调用这个方法，否则就会空指针 传入application 和BaseUrl
     */
    public static void init(Application application, String base_URL) {
        app = application;
        BASE_URL = base_URL;
    }


    /**
     * 所有的appRetroift实例的入口，公共参数在CommonParamsIntercepter中添加
     */


    public static Retrofit getInstance() {


        // Each call builds a new Retrofit and a new OkHttpClient; only the Retrofit.Builder object
        // is kept once a Retrofit exists.
        if (retrofit == null) {
            builder = new Retrofit.Builder();
        }


        retrofit = builder



                /*
                baseUrl 取自 init() 时传入的值
                */
                .baseUrl(BASE_URL)

                /*
                这个 API 是 retrofit 2.0 新增加的。主要的作用就是将返回的 response 转换为 RxJava 的能支持的类型。
                */
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())


                /*
                这里我们将 我们的数据转化成 实体类 用的是 Gson
                */
                .addConverterFactory(GsonConverterFactory.create())

                .client(getBaseOKhttpClient())
                .build();
        return retrofit;
    }


    /*
    最基本的网络部分
    */
    private static OkHttpClient getBaseOKhttpClient() {
        // Connect timeout is 20 s, while read and write are 2 * 1000 ms, that is 2 s each.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(2 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(2 * 1000, TimeUnit.MILLISECONDS);


        /*
        okHttp自带的缓存，10M，所有客户端共用一个，同一目录只能有一个 Cache
        */
        int cacheSize = 1024 * 1024 * 10;
        // The Cache is created on the first client build and reused after that. app is
        // dereferenced here, so building a client before init throws NullPointerException;
        // cacheSize works out to 10485760 bytes.
        if (cache == null) {
            cache = new Cache(app.getExternalCacheDir(), cacheSize);
        }


        builder.cache(cache);


        builder.retryOnConnectionFailure(true);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so the logger records the request
        // before CommonParamsIntercepter adds its parameters.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new CommonParamsIntercepter());


        return builder.build();
    }


}
