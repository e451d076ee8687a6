/*
 * Plays short sounds through one SoundPool, caching each name's sample id. The first call for a
 * name loads it, either from the Config.SD_FOLDER_SOUND path or from a raw resource of that name,
 * and plays it when loading completes; later calls play the cached id at once. stop releases the
 * pool and nulls the field, so no play call may follow it.
 */
package cn.lanbefen.riding.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import tv.lanbefen.gym.game.utils.Config;

public class SoundEffect {
    private SoundPool soundPool;
    private HashMap<String, Integer> soundPoolMap ;
    private Context mContext;
    //	      第一个参数是同时播放的流的最大数量，
//            第二个参数是流的类型，一般为STREAM_MUSIC
//            第三个参数为声音的质量，目前没有效果，设为0即可
    public SoundEffect(Context context){
        soundPoolMap = new HashMap<String, Integer>();
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,0);
        mContext = context;
    }

    public void playSoundFromSD(final String fileName){
        if(!soundPoolMap.containsKey(fileName)) {

            // The id is cached before loading finishes, so another call for the same name goes
            // straight to play.
            soundPoolMap.put(fileName, soundPool.load(Config.SD_FOLDER_SOUND + fileName, 0));
            // The pool holds a single load listener, so this replaces any earlier one. It plays
            // whichever sample id finished loading.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int i, int i1) {
                    soundPool.play(i, 1, 1, 0, 0, 1);
                }
            });
        }else{
            // Integer.parseInt of toString only unboxes the stored id.
            soundPool.play(Integer.parseInt(soundPoolMap.get(fileName).toString()), 1, 1, 0, 0, 1);
        }
    }

    public void playSoundFromRaw(final String fileName){
        if(!soundPoolMap.containsKey(fileName)) {
            Log.i("rawId","playSoundFromRaw: 2131558401");
            // getIdentifier returns 0 when the package has no raw resource of that name.
            int rawId = mContext.getResources().getIdentifier(fileName,"raw",mContext.getPackageName());
            soundPoolMap.put(fileName,soundPool.load(mContext, rawId, 0));
            Log.i("rawId","playSoundFromRaw: 2131558401");
//            使用load方法把音频载入SoundPool.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int i, int i1) {
                    soundPool.play(i, 1, 1, 0, 0, 1);
                }
            });
        }else{
            Log.i("rawId","11111");
            soundPool.play(Integer.parseInt(soundPoolMap.get(fileName).toString()), 1, 1, 0, 0, 1);
        }

    }

    public void stop() {
        mContext = null;
        // Repeated calls return here, since the first call nulls the pool after releasing it.
        if(soundPool == null) return;
        for(Map.Entry<String, Integer> entry : soundPoolMap.entrySet()) {
            soundPool.stop(entry.getValue());
        }
        soundPool.release();
        soundPool = null;
    }

}
