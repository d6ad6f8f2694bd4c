/*
 * Part of the HR web-service stand-in (see HrServer): the bearer tokens it issues and checks,
 * HS256-signed JWTs with the claims the app reads, and the refresh tokens that renew them.
 */
package hrservice;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Tokens {
    /** Lifetime of an access token, in seconds (the app refreshes it 50 s before). */
    public static final int EXPIRES_IN = 3600;
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    /** The token reply of the oauth/token action for the employee. */
    public static JSONObject issue(Store store, JSONObject employee) throws Exception {
        JSONObject company = store.object("company");
        JSONObject claims = new JSONObject()
                .put("unique_name", employee.getString("empCode"))
                .put("isAuthenticate", "1")
                .put("IsAllowWebCheckIn", employee.optString("isAllowWebCheckIn", "1"))
                .put("FullName", employee.optString("fullName"))
                .put("EmpPhoto", employee.optString("empPhoto"))
                .put("Email", employee.optString("email"))
                .put("DomainName", company.optString("name"))
                .put("IsPhotoRequired", employee.optString("isPhotoRequired", "N"))
                .put("NoofPhotos", employee.optInt("noOfPhotos", 0))
                .put("HrOneGeoAPIUrl", company.optString("geoApiUrl"))
                .put("IsHealthScreeningRequired", employee.optBoolean("isHealthScreeningRequired"))
                .put("CompanyId", company.optString("companyId"))
                .put("phoneno", employee.optString("mobile"))
                .put("exp", System.currentTimeMillis() / 1000 + EXPIRES_IN);
        String refresh = UUID.randomUUID().toString();
        // Refresh tokens live only in the in-memory store, mapped to the employee code; redeem
        // removes the entry, so each works once.
        store.object("refreshTokens").put(refresh, employee.getString("empCode"));
        return new JSONObject()
                .put("access_token", sign(claims))
                .put("token_type", "bearer")
                .put("expires_in", EXPIRES_IN)
                .put("refresh_token", refresh)
                .put("userName", employee.getString("empCode"))
                .put("client_id", company.optString("clientId", "mobile"));
    }

    /** The employee of a valid "bearer <jwt>" header, or null. */
    public static JSONObject verify(Store store, String header) {
        if (header == null || !header.toLowerCase().startsWith("bearer ")) {
            return null;
        }
        String[] parts = header.substring(7).trim().split("\\.");
        try {
            // The signature is recomputed and compared byte for byte; the header's alg field is
            // never read, so only HS256 with this key passes.
            if (parts.length != 3 || !MessageDigest.isEqual(
                    mac(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII),
                    parts[2].getBytes(StandardCharsets.US_ASCII))) {
                return null;
            }
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            if (claims.getLong("exp") < System.currentTimeMillis() / 1000) {
                return null;
            }
            return store.employee(claims.getString("unique_name"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The employee a refresh token was issued to, or null; each refresh token is used once. */
    public static JSONObject redeem(Store store, String refreshToken) {
        Object empCode = store.object("refreshTokens").remove(refreshToken == null ? "" : refreshToken);
        return empCode == null ? null : store.employee(empCode.toString());
    }

    private static String sign(JSONObject claims) throws Exception {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + mac(header + "." + payload);
    }

    private static String mac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
