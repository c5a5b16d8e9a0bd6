/*
 * Holds the build script's fib configuration as two parameter objects, created through the
 * project's object factory when the extension is made. The env and license methods run a
 * configuration block directly against those same instances. The Nested getters expose them, so
 * tasks holding this extension see their values as inputs.
 */
package cn.ixbetia.cloud.tools.fib.gradle;

import cn.ixbetia.cloud.tools.fib.gradle.parameter.EnvironmentParameters;
import cn.ixbetia.cloud.tools.fib.gradle.parameter.LicenseParameters;

import org.gradle.api.Action;
import org.gradle.api.Project;
import org.gradle.api.tasks.Nested;

public class FibExtension {

    private final EnvironmentParameters env;

    private final LicenseParameters license;

    public FibExtension(Project project) {
        env  = project.getObjects().newInstance(EnvironmentParameters.class);
        license = project.getObjects().newInstance(LicenseParameters.class);
    }

    public void env(Action<? super EnvironmentParameters> action) {
        action.execute(env);
    }

    public void license(Action<? super LicenseParameters> action) {
        action.execute(license);
    }

    @Nested
    public EnvironmentParameters getEnv() {
        return env;
    }

    @Nested
    public LicenseParameters getLicense() {
        return license;
    }
}
