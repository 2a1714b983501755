/*
 * Compresses and decompresses packet payloads with a single JZlib stream kept across calls,
 * leaving the first five bytes of every packet untouched. configure must be called first to choose
 * deflate or inflate mode. encode and decode then rewrite the packet array, growing it when
 * needed, and report the new length through r[0]. The static block also provides directExecutor,
 * which ContinuationRunnable uses when registering listeners.
 */
package app.crypto;

import android.os.Handler;
import android.os.Looper;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZStream;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ZlibCompressor implements PacketTransform {
    public static final Executor directExecutor;
    private static final int BUFFER_SIZE = 4096;
    /**
     * Scratch output window for a single deflate or inflate pass; its contents are copied out
     * after every pass.
     */
    private final byte[] buffer = new byte[BUFFER_SIZE];
    /**
     * Extra room reserved past the compressed data whenever encode grows the packet array.
     */
    private final int extraBufferSize = 52;
    private final ZStream stream = new ZStream();
    private int mode;
    /**
     * Accumulates decompressed bytes across passes. It is allocated only in inflate mode, so
     * decode requires configure(0, ...) to have run.
     */
    private byte[] output;

    static {
        new MainThreadExecutor();
        directExecutor = new DirectExecutor();
    }

    @Override
    public final void configure(int mode, int level) {
        // Only modes 1 and 0 initialise the stream; any other value leaves it untouched.
        if (mode == 1) {
            stream.deflateInit(level);
            this.mode = 1;
        } else if (mode == 0) {
            stream.inflateInit();
            output = new byte[BUFFER_SIZE];
            this.mode = 0;
        }
    }

    @Override
    public final byte[] encode(byte[] data, int[] r) {
        byte[] buf = data;
        stream.next_in = buf;
        // the first 5 bytes are kept as they are; compressed data follows them
        int eos = 5;
        stream.next_in_index = 5;
        // r[0] is the packet length including the five-byte prefix; for example, r[0] = 105 gives
        // 100 input bytes.
        stream.avail_in = r[0] - 5;
        while (true) {
            stream.next_out = buffer;
            stream.next_out_index = 0;
            stream.avail_out = BUFFER_SIZE;
            // A partial flush makes each packet's output complete while the stream
            // continues across packets.
            int err = stream.deflate(JZlib.Z_PARTIAL_FLUSH);
            int offset;
            if (err == JZlib.Z_OK) {
                // Bytes produced by this pass; for example, 4096 - 3800 = 296.
                offset = BUFFER_SIZE - stream.avail_out;
                if (buf.length < eos + offset + extraBufferSize) {
                    // Grows to twice the needed size to reduce reallocations. For example, eos 5
                    // plus 296 plus 52 needs 353, so 706 bytes are allocated when buf is shorter
                    // than that.
                    byte[] tmp = new byte[(eos + offset + extraBufferSize) << 1];
                    System.arraycopy(buf, 0, tmp, 0, buf.length);
                    buf = tmp;
                }
                System.arraycopy(buffer, 0, buf, eos, offset);
                eos += offset;
            } else {
                System.err.println("compress: deflate returned " + err);
            }
            // Spare room in buffer means deflate had nothing more to emit, so the packet is
            // finished. A full buffer means more output may be pending, so the loop runs again.
            if (stream.avail_out != 0) {
                // The new packet length includes the five-byte prefix.
                r[0] = eos;
                return buf;
            }
        }
    }

    @Override
    public final byte[] decode(byte[] data, int[] r) throws IOException {
        stream.next_in = data;
        stream.next_in_index = 5;
        stream.avail_in = r[0];
        int totalLength = 0;
        while (true) {
            stream.next_out = buffer;
            stream.next_out_index = 0;
            stream.avail_out = BUFFER_SIZE;
            // Z_OK means inflate made progress. Z_BUF_ERROR means no further progress is possible,
            // which ends the packet.
            int ret = stream.inflate(JZlib.Z_PARTIAL_FLUSH);
            if (ret == JZlib.Z_OK) {
                // output doubles, or jumps straight to the needed size when doubling is not
                // enough. For example, output 4096 with totalLength 4096 and a full 4096-byte pass
                // needs 8192, which doubling gives exactly.
                if (output.length < totalLength + BUFFER_SIZE - stream.avail_out) {
                    int tmpLength = output.length << 1;
                    if (tmpLength < totalLength + BUFFER_SIZE - stream.avail_out) {
                        tmpLength = totalLength + BUFFER_SIZE - stream.avail_out;
                    }
                    byte[] tmp = new byte[tmpLength];
                    System.arraycopy(output, 0, tmp, 0, totalLength);
                    output = tmp;
                }
                System.arraycopy(buffer, 0, output, totalLength, BUFFER_SIZE - stream.avail_out);
                totalLength += BUFFER_SIZE - stream.avail_out;
                r[0] = totalLength;
            } else if (ret == JZlib.Z_BUF_ERROR) {
                // The result is written back into data after its five-byte prefix. A new array is
                // made only when data is too short; for example, 9000 decompressed bytes need
                // 9005.
                if (totalLength > data.length - 5) {
                    byte[] tmp = new byte[totalLength + 5];
                    System.arraycopy(data, 0, tmp, 0, 5);
                    System.arraycopy(output, 0, tmp, 5, totalLength);
                    data = tmp;
                } else {
                    System.arraycopy(output, 0, data, 5, totalLength);
                }
                // Unlike in encode, r[0] here counts only the payload and excludes the five-byte
                // prefix.
                r[0] = totalLength;
                return data;
            } else {
                System.err.println("uncompress: inflate returnd " + ret);
                // Any other inflate result returns null, so callers must handle a null packet.
                return null;
            }
        }
    }

    /**
     * Executor that posts each command to a Handler on the main Looper, so the command runs later
     * on the main thread.
     */
    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {}

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
}
