/*
 * Stand-in for the OIDC provider, a sign-in service that is not rebuilt here. JDK only, for tries and tests on
 * localhost: it serves the discovery document, a JWKS with one RSA key made at start, and RS256 tokens signed with it.
 *   java stubs/OidcProvider.java 8180
 *   curl 'localhost:8180/token?sub=alice'   a token valid for 300 s; expires-in=-3600 or iss=... give others
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OidcProvider {
    public static void main(String[] args) throws Exception {
        String issuer = "http://localhost:" + args[0];
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        String jwks = "{\"keys\":[{\"kty\":\"RSA\",\"kid\":\"1\",\"alg\":\"RS256\",\"use\":\"sig\",\"n\":\""
                + encode(key.getModulus()) + "\",\"e\":\"" + encode(key.getPublicExponent()) + "\"}]}";
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/.well-known/openid-configuration", exchange -> send(exchange, "{\"issuer\":\"" + issuer
                + "\",\"jwks_uri\":\"" + issuer + "/jwks\",\"token_endpoint\":\"" + issuer + "/token\"}"));
        server.createContext("/jwks", exchange -> send(exchange, jwks));
        server.createContext("/token", exchange -> {
            long now = System.currentTimeMillis() / 1000;
            String claims = "{\"iss\":\"" + param(exchange, "iss", issuer) + "\",\"sub\":\"" + param(exchange, "sub", "alice")
                    + "\",\"iat\":" + now + ",\"exp\":" + (now + Long.parseLong(param(exchange, "expires-in", "300"))) + "}";
            String content = encode("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"1\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + encode(claims.getBytes(StandardCharsets.UTF_8));
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(content.getBytes(StandardCharsets.US_ASCII));
                send(exchange, content + "." + encode(signature.sign()));
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        });
        server.start();
        System.out.println("OIDC provider stand-in listening on " + issuer);
    }

    static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // JWK numbers are big-endian, without the sign byte
    static String encode(BigInteger number) {
        byte[] bytes = number.toByteArray();
        return encode(bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes);
    }

    static String param(HttpExchange exchange, String name, String fallback) {
        Matcher match = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        return match.find() ? match.group(1) : fallback;
    }

    static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
