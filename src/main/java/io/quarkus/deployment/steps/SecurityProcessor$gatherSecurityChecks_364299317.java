/*
 * Collects security checks at startup with one SecurityCheckRecorder. It makes two checks each of
 * rolesAllowed, permitAll, authenticated and denyAll and stores them under "proxykey95" to
 * "proxykey102". It then creates a builder under "proxykey104" and registers eight entries, each
 * naming an interceptor class, a method and its parameter types together with one check. Finally
 * it calls create on that builder. Every check and the builder must be in the context before the
 * addMethod calls, because those calls read them back by key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Eleven slots: the recorder goes in 0 and the ten String arrays go in 1 to 10.
        Object[] o = new Object[11];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // Each rolesAllowed call gets its own one-element array, so the checks under "proxykey95"
        // and "proxykey96" never share an array instance.
        o[1] = new String[] { "" };
        o[0] = new SecurityCheckRecorder();
        Object proxy95 = ((SecurityCheckRecorder) o[0]).rolesAllowed(((String[]) o[1]));
        startupContext.putValue("proxykey95", proxy95);
        o[2] = new String[] { "" };
        Object proxy96 = ((SecurityCheckRecorder) o[0]).rolesAllowed(((String[]) o[2]));
        startupContext.putValue("proxykey96", proxy96);
        // Each kind of check is made twice. The addMethod calls below pair one copy with an
        // interceptor's "<init>" entry and the other with its "intercept" entry; for example,
        // "proxykey97" goes to the PermitAllInterceptor constructor and "proxykey98" to its
        // intercept.
        Object proxy97 = ((SecurityCheckRecorder) o[0]).permitAll();
        startupContext.putValue("proxykey97", proxy97);
        Object proxy98 = ((SecurityCheckRecorder) o[0]).permitAll();
        startupContext.putValue("proxykey98", proxy98);
        Object proxy99 = ((SecurityCheckRecorder) o[0]).authenticated();
        startupContext.putValue("proxykey99", proxy99);
        Object proxy100 = ((SecurityCheckRecorder) o[0]).authenticated();
        startupContext.putValue("proxykey100", proxy100);
        Object proxy101 = ((SecurityCheckRecorder) o[0]).denyAll();
        startupContext.putValue("proxykey101", proxy101);
        Object proxy102 = ((SecurityCheckRecorder) o[0]).denyAll();
        startupContext.putValue("proxykey102", proxy102);
        // The builder goes into the context, and each addMethod call fetches it again by key, so
        // all eight entries land in the same builder.
        Object proxy104 = ((SecurityCheckRecorder) o[0]).newBuilder();
        startupContext.putValue("proxykey104", proxy104);
        // Parameter types are given as arrays of class names. An empty array marks the no-argument
        // constructor named "<init>", while the "intercept" entries list
        // javax.interceptor.InvocationContext as their single parameter.
        o[3] = new String[] {};
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", ((String[]) o[3]),
                ((SecurityCheck) startupContext.getValue("proxykey101")));
        o[4] = new String[] {};
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", ((String[]) o[4]),
                ((SecurityCheck) startupContext.getValue("proxykey99")));
        o[5] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", ((String[]) o[5]),
                ((SecurityCheck) startupContext.getValue("proxykey96")));
        o[6] = new String[] {};
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", ((String[]) o[6]),
                ((SecurityCheck) startupContext.getValue("proxykey97")));
        o[7] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", ((String[]) o[7]),
                ((SecurityCheck) startupContext.getValue("proxykey102")));
        o[8] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", ((String[]) o[8]),
                ((SecurityCheck) startupContext.getValue("proxykey100")));
        o[9] = new String[] {};
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", ((String[]) o[9]),
                ((SecurityCheck) startupContext.getValue("proxykey95")));
        // This is the last entry. create follows and receives the same builder, so any new entry
        // has to be added before that call.
        o[10] = new String[] { "javax.interceptor.InvocationContext" };
        ((SecurityCheckRecorder) o[0]).addMethod(((RuntimeValue) startupContext.getValue("proxykey104")), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", ((String[]) o[10]),
                ((SecurityCheck) startupContext.getValue("proxykey98")));
        ((SecurityCheckRecorder) o[0]).create(((RuntimeValue) startupContext.getValue("proxykey104")));
    }
}
