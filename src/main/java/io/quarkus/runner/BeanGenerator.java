/*
 * Generates CDI bean classes for a fixed list of classes, writing them under the directory named
 * by the first argument. main indexes each listed class and, one level deep, each annotation type
 * it uses, then runs BeanProcessor over that index with extra rules. Listed classes that lack a
 * built-in scope become dependent beans, four security annotations become interceptor bindings,
 * and synthetic beans are registered. supplied builds the synthetic beans whose instances come
 * from ArcRecorder.supplierMap at run time, and index reads one class file through the class
 * loader.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BuiltinScope;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.util.HashUtil;
import io.quarkus.security.Authenticated;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.Vertx;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;

import javax.annotation.security.DenyAll;
import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.enterprise.context.Dependent;
import javax.inject.Singleton;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

// Run at build time (process-classes): writes the CDI container's bean classes to the directory given as argument
public class BeanGenerator {
    /**
     * Fully qualified names of the classes to turn into beans. main indexes each one, and the
     * annotation transformer matches class names against this same list, so an entry added here
     * both joins the index and falls under the dependent scope rule.
     */
    static final String[] BEANS = { "io.smallrye.config.inject.ConfigProducer", "io.quarkus.vertx.runtime.VertxProducer",
            "io.quarkus.vertx.http.runtime.RouterProducer", "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.CurrentRequestProducer",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.runtime.SecurityIdentityAssociation", "io.quarkus.security.runtime.SecurityIdentityProxy",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
            "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
            "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
            "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
            "io.quarkus.security.runtime.interceptor.SecurityHandler",
            "io.quarkus.security.runtime.interceptor.SecurityConstrainer",
            "io.quarkus.oidc.runtime.OidcAuthenticationMechanism", "io.quarkus.oidc.runtime.OidcIdentityProvider",
            "io.quarkus.oidc.runtime.DefaultTenantConfigResolver", "io.quarkus.oidc.runtime.DefaultTokenStateManager",
            "io.quarkus.resteasy.runtime.SecurityContextFilter", "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.AsyncHealthCheckFactory", "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck",
            "io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.smallrye.context.impl.cdi.SmallRyeCurrentThreadContextInterceptor",
            "io.quarkus.jackson.runtime.ObjectMapperProducer" };

    public static void main(String[] args) throws IOException {
        // args[0] is required; with no argument this throws ArrayIndexOutOfBoundsException.
        File output = new File(args[0]);
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Indexer indexer = new Indexer();
        // Annotation names already indexed, so an annotation used by several listed classes is
        // read only once.
        Set<DotName> indexed = new HashSet<>();
        for (String bean : BEANS) {
            ClassInfo info = index(indexer, classLoader, bean);
            // The keys cover annotations anywhere in the class, including those on members and
            // parameters; annotations on those annotation types are not followed.
            for (DotName annotation : info.annotations().keySet()) {
                if (indexed.add(annotation)) {
                    // For an annotation class the loader cannot find, index returns null, and the
                    // result is ignored here, so that annotation is simply absent from the index.
                    index(indexer, classLoader, annotation.toString());
                }
            }
        }
        Index index = indexer.complete();
        Set<String> beans = new HashSet<>(Arrays.asList(BEANS));
        // setRemoveUnusedBeans(false) keeps every bean even when no injection point in this index
        // uses it. Service provider files go under META-INF/services of the output directory, and
        // every other resource goes into the directory itself. RolesAllowed registers value as its
        // non-binding member, so one binding covers any role list; Authenticated, DenyAll and
        // PermitAll have no members.
        BeanProcessor.builder()
                .setBeanArchiveIndex(BeanArchives.buildBeanArchiveIndex(classLoader, new ConcurrentHashMap<>(), index))
                .setApplicationIndex(index)
                .setSharedAnnotationLiterals(true)
                .setRemoveUnusedBeans(false)
                .setTransformUnproxyableClasses(false)
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services")
                        : output))
                .addAnnotationTransformer(context -> {
                    // Only listed classes change, and only when they carry no built-in scope; for
                    // example, a listed class with @Singleton keeps it, while one with no scope
                    // annotation gets @Dependent.
                    if (context.isClass() && beans.contains(context.getTarget().asClass().name().toString())
                            && !BuiltinScope.isIn(context.getAnnotations())) {
                        // @Dependent is a bean-defining annotation, so the class is discovered as
                        // a bean.
                        context.transform().add(Dependent.class).done();
                    }
                })
                .addInterceptorBindingRegistrar(() -> Map.of(DotName.createSimple(RolesAllowed.class.getName()), Set.of("value"),
                        DotName.createSimple(Authenticated.class.getName()), Set.of(),
                        DotName.createSimple(DenyAll.class.getName()), Set.of(),
                        DotName.createSimple(PermitAll.class.getName()), Set.of()))
                .addBeanRegistrar(context -> {
                    supplied(context, Vertx.class).done();
                    supplied(context, TenantConfigBean.class).done();
                    supplied(context, JacksonConfigSupport.class).done();
                    // Also exposed as ManagedExecutor and marked as a default bean, so any other
                    // ManagedExecutor bean takes precedence for that type.
                    supplied(context, SmallRyeManagedExecutor.class).addType(ManagedExecutor.class).defaultBean().done();
                    // This bean is not taken from the supplier map: its generated creator calls
                    // the static SecurityCheckRecorder.getStorage() and returns the result.
                    context.configure(SecurityCheckStorage.class).types(SecurityCheckStorage.class).scope(Singleton.class)
                            .unremovable().creator(method -> method.returnValue(method.invokeStaticMethod(
                                    MethodDescriptor.ofMethod(SecurityCheckRecorder.class, "getStorage", SecurityCheckStorage.class))))
                            .done();
                })
                .build().process();
    }

    // A bean whose instance comes from the supplier that a startup task put in ArcRecorder.supplierMap under its name
    private static BeanConfigurator<Object> supplied(BeanRegistrar.RegistrationContext context, Class<?> type) {
        // For Vertx, for example, the name is io_vertx_core_Vertx, an underscore, then HashUtil's
        // SHA-1 of the two-character string []. It must match, character for character, the keys
        // that the SyntheticBeansProcessor tasks put in their maps.
        String name = type.getName().replace('.', '_') + "_" + HashUtil.sha1("[]");
        return context.configure(type).types(type).scope(Singleton.class).unremovable().creator(method -> {
            // This lambda emits bytecode into the bean's create method, and none of it runs during
            // generation. The field is read when the bean is created, so the entry only has to
            // exist by then.
            ResultHandle map = method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class));
            ResultHandle supplier = method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class), map, method.load(name));
            // With no entry for the name, Map.get yields null and this Supplier.get call throws
            // NullPointerException at bean creation.
            method.returnValue(method.invokeInterfaceMethod(MethodDescriptor.ofMethod(Supplier.class, "get", Object.class),
                    supplier));
        });
    }

    /**
     * Turns a dotted name into a class file resource path and indexes that file; for example,
     * io.vertx.core.Vertx becomes io/vertx/core/Vertx.class. It returns null when the loader finds
     * no such resource, and try-with-resources closes the stream either way.
     */
    private static ClassInfo index(Indexer indexer, ClassLoader classLoader, String name) throws IOException {
        try (InputStream in = classLoader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : indexer.index(in);
        }
    }
}
