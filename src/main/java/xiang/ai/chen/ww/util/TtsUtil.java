/*
 * Lazily creates one TextToSpeech engine and speaks text through it, holding back the latest text
 * until the engine reports that it is ready.
 */
package xiang.ai.chen.ww.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语音播报（系统 TextToSpeech）。单例，持有 ApplicationContext。
 */
public class TtsUtil {
    private static TtsUtil instance;
    private TextToSpeech tts;
    private boolean ready;
    //引擎就绪前要读的文字
    private String pending;

    public static synchronized TtsUtil getInstance() {
        if (instance == null) {
            instance = new TtsUtil();
        }
        return instance;
    }

    /**
     * Only the first call creates the engine. Calling speak() before any init does nothing,
     * because tts is still null.
     */
    public TtsUtil init(Context context) {
        if (tts == null) {
            // 有的引擎在构造函数里就回调 onInit，那时 tts 还没赋值，所以构造后再 flush 一次
            tts = new TextToSpeech(context.getApplicationContext(), status -> {
                ready = status == TextToSpeech.SUCCESS;
                flush();
            });
            flush();
        }
        return this;
    }

    private void flush() {
        if (ready && tts != null) {
            tts.setLanguage(Locale.CHINA);
            if (pending != null) {
                String text = pending;
                pending = null;
                speak(text);
            }
        }
    }

    public void speak(String text) {
        if (TextUtils.isEmpty(text) || tts == null) return;
        if (!ready) {
            // Only one text waits: a second call before the engine is ready replaces the first. If
            // init failed, ready stays false and the text keeps waiting.
            pending = text;
            return;
        }
        // QUEUE_ADD appends after anything already speaking, and the text also serves as the
        // utterance id.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
    }
}
