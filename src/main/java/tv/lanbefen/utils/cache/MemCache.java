/*
 * Keeps up to 300 objects in memory, each valid for a set number of seconds from when it was
 * stored. All state is static and shared, so every caller of getInstance sees the same cache. put
 * stamps an entry and appends its key to a queue, evicting the head key when the queue grows too
 * long. get drops expired entries only when they are read, and moves a live key to the tail, so
 * recently read keys are evicted last.
 */
package tv.lanbefen.utils.cache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 内存级缓存
 */
public class MemCache {
	
	private static final long TIME_OUT = 60;
	private static MemCache instance;
	//队列保存缓存的键名
	private static LinkedList<String> CACHE_ENTRIES = null;
	// 缓存
	private static Map<String, Cache> map = null;
	private static int MEMORY_CACHE_COUNT = 300;
	
	/**
	 * Also creates the shared map and queue, so this must run before put, get or clear.
	 */
	public static MemCache getInstance() {
		if (instance == null) {
			instance = new MemCache();
		}
		if (map == null) {
			map = new HashMap<String, Cache>();
		}
		if (CACHE_ENTRIES == null) {
			CACHE_ENTRIES = new LinkedList<String>();
		}
		return instance;
	}
	/**
	 * 
	 * @param KEY 
	 * @param value
	 * @param onTime	失效时间，单位：s
	 */
	public void put(String KEY, Object value, long onTime) {
		
		if(value == null)
			return ;
		
		Cache cache = new Cache();
		// The timeout is stored in milliseconds, so onTime 60 gives 60000.
		cache.timeOut = onTime*1000;
		cache.value = value;
		cache.timeStamp = System.currentTimeMillis();
		
		map.put(KEY, cache);
		// 同一个键只保留一个队列位置
		CACHE_ENTRIES.remove(KEY);
		CACHE_ENTRIES.add(KEY);
		//FIFO算法
        if(CACHE_ENTRIES.size() > MEMORY_CACHE_COUNT) {
        	String firstKey = CACHE_ENTRIES.removeFirst();
        	map.remove(firstKey);
        }
	}
	/**
	 * 默认存储方式
	 * @param KEY
	 * @param value
	 */
	public void put(String KEY, Object value) {
		put(KEY, value,	TIME_OUT);
	}
	/**
	 * 获取缓存
	 * @param KEY
	 */
	public Object get(String KEY) {
		Object o = null;
		Cache cache = map.get(KEY);
		if (cache == null) {
			map.remove(KEY);
			CACHE_ENTRIES.remove(KEY);
		} else {
			/**LRU算法*/
			// 判断数据的有效性
			long nowTime = System.currentTimeMillis();
			// With the default 60 s, a read 60001 ms after put returns null and removes the entry.
			if(nowTime - cache.timeStamp > cache.timeOut) {
				map.remove(KEY);
				CACHE_ENTRIES.remove(KEY);
			} else {
				CACHE_ENTRIES.remove(KEY);
				CACHE_ENTRIES.addLast(KEY);
				o = cache.value;
			}
		}
		return o;
	}
	/**
	 * 清除所有缓存
	 *
	 */
	public void clear() {
		map.clear();
		CACHE_ENTRIES.clear();
	}

	/**
	 * 缓存对象
	 */
	private class Cache {
		long timeOut;
		long timeStamp;
		Object value;
	}

}
