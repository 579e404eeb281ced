/*
 * Prepares the RESTEasy deployment at static init: it collects seven provider classes into a list,
 * builds a QuarkusResteasyDeployment with that list and an injector factory, and hands the
 * deployment to ResteasyStandaloneRecorder.staticInit with the root path "/". The scratch array
 * keeps the recorder in slot 0, the deployment in slot 1 and the class list in slot 2. The value
 * under proxykey131 is cast to RuntimeValue and unwrapped with getValue before the cast to
 * InjectorFactory, so the stored object must be a RuntimeValue holding an InjectorFactory, or a
 * ClassCastException ends static init. The deployment is fully configured before staticInit
 * receives it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper;
import io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper;
import io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper;
import io.quarkus.resteasy.runtime.CompositeExceptionMapper;
import io.quarkus.resteasy.runtime.ForbiddenExceptionMapper;
import io.quarkus.resteasy.runtime.SecurityContextFilter;
import io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import org.jboss.resteasy.spi.InjectorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ResteasyStandaloneBuildStep$staticInit_1522205651 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        Object[] o = new Object[3];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // The capacity of 7 matches the seven classes added below, so the list never has to grow.
        o[2] = new ArrayList(7);
        ((Collection) o[2]).add(AuthenticationCompletionExceptionMapper.class);
        ((Collection) o[2]).add(AuthenticationFailedExceptionMapper.class);
        ((Collection) o[2]).add(AuthenticationRedirectExceptionMapper.class);
        ((Collection) o[2]).add(CompositeExceptionMapper.class);
        ((Collection) o[2]).add(ForbiddenExceptionMapper.class);
        ((Collection) o[2]).add(UnauthorizedExceptionMapper.class);
        ((Collection) o[2]).add(SecurityContextFilter.class);
        // The deployment creates its providers through the injector factory from "proxykey131".
        o[1] = new QuarkusResteasyDeployment();
        ((QuarkusResteasyDeployment) o[1]).setInjectorFactory(((InjectorFactory) ((RuntimeValue) startupContext.getValue("proxykey131")).getValue()));
        ((QuarkusResteasyDeployment) o[1]).setActualProviderClasses(((List) o[2]));
        o[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder) o[0]).staticInit(((QuarkusResteasyDeployment) o[1]), "/");
    }
}
