// Stand-in for Aliyun OSS and the app's STS credential service, not served here: AliOssUtil/AliOssHelper's
// OSSClient (the real SDK) fetches credentials from v1/user/app/system/getSTS and puts objects to the endpoint
// setting, which runs and tests point at this server.
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * getSTS hands out temporary credentials (the fields OSSAuthCredentialsProvider reads). The endpoint is this server by
 * a host name (BackendServer.ossUrl), which the SDK takes for the bucket's own domain: it puts an object to PUT {key}.
 * The object is kept when signed with a key handed out here, and GET on the same path serves it back, so the
 * endpoint is also the bucket's public address.
 */
final class OssHandler extends BaseHandler {

    private final Set<String> keyIds = new HashSet<>();

    OssHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/app/system/getSTS", r -> sts());
    }

    private JsonObject sts() {
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
        keyIds.add(keyId);
        return obj("StatusCode", 200, "AccessKeyId", keyId, "AccessKeySecret", UUID.randomUUID().toString(),
                "SecurityToken", UUID.randomUUID().toString(), "Expiration", Instant.now().plus(1, ChronoUnit.HOURS)
                        .truncatedTo(ChronoUnit.SECONDS).toString());
    }

    /** Whether the request is an object's: a PUT, or a GET of a path that holds one. */
    boolean takes(Req r) {
        return "PUT".equals(r.method) || store.objects.containsKey(r.path);
    }

    Object object(Req r) {
        if ("GET".equals(r.method)) return store.objects.get(r.path);
        String keyId = r.token.startsWith("OSS ") ? r.token.substring(4).split(":")[0] : "";
        if (!keyIds.contains(keyId)) {
            r.status = 403;
            r.replyHeaders.put("Content-Type", "application/xml");
            return "<Error><Code>InvalidAccessKeyId</Code><Message>not handed out by getSTS</Message><RequestId>"
                    + store.id() + "</RequestId></Error>";
        }
        store.objects.put(r.path, r.raw);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(r.raw);
            r.replyHeaders.put("ETag", "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        r.replyHeaders.put("x-oss-request-id", String.valueOf(store.id()));
        return new byte[0];
    }
}
