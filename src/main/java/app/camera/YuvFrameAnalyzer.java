/*
 * Converts each analysis frame into an NV21 byte array and posts it to the shared FrameBridge
 * receiver's handler, but only when the presenter reports ready. Conversion happens before the
 * readiness check. The image is closed at the end of every call that does not throw, which lets
 * the camera deliver the next frame.
 */
package app.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import cameracore.ImageFrame;
import cameracore.Result;

import framebridge.FrameBridge;
import framebridge.FrameBridges;
import framebridge.FrameReceiver;
import framebridge.FrameTask;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import presenter.CameraPreviewPresenter;

public class YuvFrameAnalyzer implements Result {
    /**
     * analyze casts this to CameraPreviewPresenter, so any other FrameSink fails on the first
     * frame that has an image.
     */
    public final FrameSink listener;

    public YuvFrameAnalyzer(FrameSink listener) {
        this.listener = listener;
    }

    @Override
    public final void analyze(ImageFrame image) {
        System.currentTimeMillis();
        if( listener != null && image.source.getImage() != null) {
            byte[] data = imageToByteArray(image.source.getImage());
            CameraPreviewPresenter presenter = (CameraPreviewPresenter) listener;
            if (presenter.isReady()) {
                FrameBridge bridge = FrameBridges.instance;
                // The dimensions are swapped: with orientation 90 and 540x960, width becomes 960
                // and height 540.
                int width = presenter.controller.getDisplayHeight();
                int height = presenter.controller.getDisplayWidth();
                // The bridge lock is held while the receiver is read and the task is posted, so
                // the receiver cannot be swapped in between.
                synchronized (bridge.lock) {
                    FrameReceiver receiver = bridge.receiver;
                    if (receiver != null) {
                        receiver.prepare();
                        receiver.handler.post(new FrameTask(receiver, data, width, height));
                    }
                }
            }
        }
        image.close();
    }


    /**
     * The output size comes from the format's bits per pixel. For YUV_420_888 at 640x480 that is
     * 12 * 307200 / 8 = 460800 bytes: 307200 luma bytes followed by 153600 chroma bytes. Any other
     * format throws.
     */
    byte[] imageToByteArray(Image image) {
        byte[] data = null;
        if (image.getFormat() == ImageFormat.NV21 ||
                image.getFormat() == ImageFormat.YUV_420_888 ||
                image.getFormat() == ImageFormat.YV12) {
            Rect cropRect = image.getCropRect();
            int width = cropRect.width();
            int height = cropRect.height();
            Image.Plane[] planes = image.getPlanes();
            int total = ImageFormat.getBitsPerPixel(image.getFormat()) * (width * height) / 8;
            data = new byte[total];
            // Sized to plane 0's row stride. The strided path reads (w - 1) * pixelStride + 1
            // bytes per row, for example 639 for a 320-wide chroma row with pixel stride 2, which
            // must fit here.
            byte[] rowData = new byte[planes[0].getRowStride()];
            int bufferIndex = 0;
            int outputStride = 1;
            // Output is packed as NV21: luma first, then interleaved V/U samples.
            for (int i = 0; i < planes.length; i++) {
                switch (i) {
                    case 0:
                        bufferIndex = 0;
                        outputStride = 1;
                        break;
                    case 1:
                        // Plane 1 fills the odd offsets after the luma block and plane 2 the even
                        // ones. At 640x480, V bytes start at 307200 and U bytes at 307201, which
                        // gives NV21's V/U order.
                        bufferIndex = width * height + 1;
                        outputStride = 2;
                        break;
                    case 2:
                        bufferIndex = width * height;
                        outputStride = 2;
                        break;
                }

                ByteBuffer buffer = planes[i].getBuffer();
                int rowStride = planes[i].getRowStride();
                int pixelStride = planes[i].getPixelStride();
                // Chroma planes are sampled at half resolution in each direction, so their width,
                // height and crop origin are halved.
                int shift = (i == 0) ? 0 : 1;
                int w = width >> shift;
                int h = height >> shift;
                ((Buffer) buffer).position(rowStride * (cropRect.top >> shift) + pixelStride * (cropRect.left >> shift));
                for (int row = 0; row < h; row++) {
                    int length;
                    // A contiguous luma row is copied in one bulk read; everything else is picked
                    // byte by byte at pixelStride.
                    if (pixelStride == 1 && outputStride == 1) {
                        length = w;
                        buffer.get(data, bufferIndex, length);
                        bufferIndex += length;
                    } else {
                        length = (w - 1) * pixelStride + 1;
                        buffer.get(rowData, 0, length);
                        for (int col = 0; col < w; col++) {
                            data[bufferIndex] = rowData[col * pixelStride];
                            bufferIndex += outputStride;
                        }
                    }
                    // The skip over row padding is left out after the last row, where the buffer
                    // may end before a full stride.
                    if (row < h - 1) {
                        ((Buffer) buffer).position(buffer.position() + rowStride - length);
                    }
                }
            }
        } else {
            throw new RuntimeException("can't convert Image to byte array, format " + image.getFormat());
        }
        return data;
    }

}
