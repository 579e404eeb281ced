package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.security.runtime.interceptor.*;
import io.quarkus.security.runtime.interceptor.check.*;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.*;

import javax.interceptor.InvocationContext;
import java.net.URI;
import java.net.http.*;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// The program as ApplicationImpl starts it, against the OIDC provider stand-in of stubs/
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class ApplicationTest {
    static Process provider;
    static ApplicationImpl application;

    @BeforeAll
    static void start() throws Exception {
        provider = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OidcProvider.java", "18180")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        while (send("GET", "http://localhost:18180/jwks") == null) {
            Thread.sleep(200);
        }
        System.getProperties().putAll(Map.of("quarkus.http.port", "18080", "quarkus.http.cors", "true",
                "quarkus.oidc.auth-server-url", "http://localhost:18180",
                "quarkus.http.auth.permission.secured.paths", "/secured/*",
                "quarkus.http.auth.permission.secured.policy", "authenticated"));
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
        provider.destroy();
    }

    static HttpResponse<String> send(String method, String url, String... headers) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(method, HttpRequest.BodyPublishers.noBody());
        try {
            return HttpClient.newHttpClient().send((headers.length > 0 ? request.headers(headers) : request).build(),
                    HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            return null;
        }
    }

    static HttpResponse<String> get(String path, String... headers) {
        return send("GET", "http://localhost:18080" + path, headers);
    }

    static String token(String query) {
        return send("GET", "http://localhost:18180/token?" + query).body();
    }

    @Test
    void healthRoutesAnswerUp() {
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well" }) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
            assertEquals(path.isEmpty() || path.equals("/ready"), response.body().contains("Graceful Shutdown"), path);
        }
    }

    @Test
    void openApiDocumentInYamlOrJson() {
        assertTrue(get("/q/openapi").body().contains("openapi: 3.0.3"));
        assertTrue(get("/q/openapi", "Accept", "application/json").body().contains("\"openapi\" : \"3.0.3\""));
        assertTrue(get("/q/openapi?format=JSON").body().contains("\"title\" : \"service API\""));
    }

    @Test
    void otherPathsGoToResteasy() {
        assertTrue(get("/anything").body().startsWith("RESTEASY003210"));
    }

    @Test
    void bearerTokensAreChecked() {
        String valid = token("sub=alice");
        assertEquals(404, get("/anything", "Authorization", "Bearer " + valid).statusCode());
        for (String bad : new String[] { token("expires-in=-3600"), token("iss=http://elsewhere"),
                valid.substring(0, valid.length() - 4) + "AAAA", "not-a-jwt" }) {
            HttpResponse<String> response = get("/anything", "Authorization", "Bearer " + bad);
            assertEquals(401, response.statusCode(), bad);
            assertEquals("Bearer", response.headers().firstValue("WWW-Authenticate").orElse(null));
        }
    }

    @Test
    void pathPolicyNeedsAuthentication() {
        assertEquals(401, get("/secured/x").statusCode());
        assertEquals(404, get("/secured/x", "Authorization", "Bearer " + token("sub=bob")).statusCode());
    }

    @Test
    void corsPreflightIsAnswered() {
        HttpResponse<String> response = send("OPTIONS", "http://localhost:18080/anything", "Origin", "http://example.com",
                "Access-Control-Request-Method", "GET");
        assertEquals("http://example.com", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void securityChecksReachTheInterceptors() throws Exception {
        SecurityCheckStorage storage = Arc.container().instance(SecurityCheckStorage.class).get();
        Map<Class<?>, Class<?>> checks = Map.of(RolesAllowedInterceptor.class, RolesAllowedCheck.class,
                PermitAllInterceptor.class, PermitAllCheck.class, AuthenticatedInterceptor.class, AuthenticatedCheck.class,
                DenyAllInterceptor.class, DenyAllCheck.class);
        for (Map.Entry<Class<?>, Class<?>> check : checks.entrySet()) {
            assertTrue(check.getValue().isInstance(storage.getSecurityCheck(
                    check.getKey().getMethod("intercept", InvocationContext.class))), check.getKey().getName());
        }
    }

    @Test
    void managedExecutorRunsOnTheWorkerPool() throws Exception {
        ManagedExecutor executor = Arc.container().instance(ManagedExecutor.class).get();
        assertTrue(executor.supplyAsync(() -> Thread.currentThread().getName()).get().startsWith("executor-thread"));
    }
}
