/*
 * Computes a hex string digest for a DigestUpdatable and memoizes it in a bounded cache. On a miss
 * it borrows a DigestHolder from the pool, feeds the input to that holder's MessageDigest, and
 * encodes the hash through a static char buffer shared by all callers. Cache reads and writes each
 * take the cache's own lock.
 */
package app.alretro;

import app.dispatch.MelviTiaAdapter;

import app.firebase.ml.BundleSink;
import app.key.DigestUpdatable;
import app.pool.PoolFactory;
import app.util.BoundedCache;
import app.util.HexUtil;

public class AlreTro {
  public final BoundedCache cache = new BoundedCache(1000L);
  public final MelviTiaAdapter digesterPool = PoolFactory.create(10, new BundleSink(16));

  public final String computeDigest(DigestUpdatable updatable) {
    // 캐시 확인
    String result = null;
    synchronized (cache) {
      result = (String) cache.get(updatable);
    }
    if (result == null) {
      // 다이제스터 가져오기
      final DigestHolder holder =
          (DigestHolder) digesterPool.acquire();
      try {
        // 다이제스트 계산
        updatable.updateDigest(holder.digest);
        // digest() also resets the MessageDigest, so the holder goes back to the pool ready for
        // its next user.
        final byte[] hash = holder.digest.digest();

        // 공유 버퍼를 잠그고 hex 변환
        char[] buffer = HexUtil.HEX_BUFFER;
        synchronized (buffer) {
          for (int i = 0; i < hash.length; i++) {
            byte value = hash[i];
            int index = i * 2;
            char[] digits = HexUtil.HEX_DIGITS;
            // Masking with 0xff keeps negative bytes in range: for 0xAB the high index is 10 and
            // the low index is 11.
            buffer[index] = digits[(value & 0xff) >>> 4];
            buffer[index + 1] = digits[value & 0xf];
          }
          result = new String(buffer);
        }

      } finally {
        // 반드시 풀에 반환
        digesterPool.release(holder);
      }
    }
    synchronized (cache) {
      cache.put(updatable, result);
    }
    return result;
  }
}
