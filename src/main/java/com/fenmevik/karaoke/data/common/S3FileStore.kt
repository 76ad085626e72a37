package com.fenmevik.karaoke.data.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amazonaws.HttpMethod
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.fenmevik.karaoke.data.model.StorageKey
import java.io.File
import java.io.IOException
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * One storage target from /v1/storage-s3-info: an S3-compatible bucket at the key's endpoint.
 * Uploads go through [transferUtility], or through a signed PUT when the strategy is
 * "presigned_put". [folder] is the storage root that object keys are built under.
 */
class S3FileStore @JvmOverloads constructor(
    context: Context,
    private val key: StorageKey,
    uploadStrategy: String?,
    @JvmField val folder: String = ""
) {
    @JvmField val bucket: String = key.bucket
    @JvmField val method: String = uploadStrategy ?: key.uploadStrategy ?: ""

    /** An S3-compatible store may name a region the SDK does not list: requests are then signed for that name. */
    private val client = AmazonS3Client(BasicAWSCredentials(key.key, key.secret),
        Region.getRegion(key.region) ?: Region.getRegion(Regions.DEFAULT_REGION)).apply {
        if (Region.getRegion(key.region) == null && key.region.isNotBlank()) setSignerRegionOverride(key.region)
        if (key.endpoint.isNotBlank()) setEndpoint(key.endpoint)
        setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
    }

    @JvmField val transferUtility: TransferUtility =
        TransferUtility.builder().context(context.applicationContext).s3Client(client).defaultBucket(bucket).build()

    /** Public URL of [objectKey]: under the key's url when it has one, else the bucket URL. */
    fun getUrl(objectKey: String): String =
        if (key.url.isNotBlank()) key.url.trimEnd('/') + "/" + objectKey else client.getUrl(bucket, objectKey).toString()

    /**
     * PUTs [file] to a URL signed for one hour. Callbacks run on the main thread; progress is a
     * percentage. The returned call can be cancelled.
     */
    fun uploadPresigned(
        objectKey: String,
        file: File,
        contentType: String,
        onSuccess: (String) -> Unit,
        onProgress: (Int) -> Unit,
        onError: (Throwable) -> Unit
    ): Call {
        val main = Handler(Looper.getMainLooper())
        val signed = client.generatePresignedUrl(
            GeneratePresignedUrlRequest(bucket, objectKey, HttpMethod.PUT)
                .withExpiration(Date(System.currentTimeMillis() + 3_600_000L))
                .withContentType(contentType)
        )
        val body = object : RequestBody() {
            override fun contentType() = contentType.toMediaTypeOrNull()
            override fun contentLength() = file.length()
            override fun writeTo(sink: BufferedSink) {
                val total = file.length().coerceAtLeast(1L)
                var sent = 0L
                val buffer = ByteArray(64 * 1024)
                file.inputStream().use { input ->
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        sink.write(buffer, 0, read)
                        sent += read
                        val percent = (sent * 100 / total).toInt()
                        main.post { onProgress(percent) }
                    }
                }
            }
        }
        val call = OkHttpClient().newCall(Request.Builder().url(signed.toString()).put(body).build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val ok = response.use { it.isSuccessful }
                val code = response.code
                main.post { if (ok) onSuccess(getUrl(objectKey)) else onError(IOException("Upload failed with HTTP $code")) }
            }
        })
        return call
    }
}
