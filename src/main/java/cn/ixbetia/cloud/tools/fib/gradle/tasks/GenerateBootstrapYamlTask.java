package cn.ixbetia.cloud.tools.fib.gradle.tasks;

import cn.ixbetia.cloud.tools.fib.gradle.DefaultFibTask;
import cn.ixbetia.cloud.tools.fib.gradle.FibExtension;
import cn.ixbetia.cloud.tools.fib.gradle.parameter.EnvironmentParameters;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.gradle.api.plugins.JavaPluginConvention;
import org.gradle.api.tasks.OutputFile;
import org.gradle.api.tasks.SourceSet;
import org.gradle.api.tasks.TaskAction;

public class GenerateBootstrapYamlTask extends DefaultFibTask {

    /** bootstrap.yaml in the main source set's resources output, so it is on the runtime classpath. */
    @OutputFile
    public File getBootstrapYaml() {
        return new File(getProject().getConvention().getPlugin(JavaPluginConvention.class).getSourceSets()
                .getByName(SourceSet.MAIN_SOURCE_SET_NAME).getOutput().getResourcesDir(), "bootstrap.yaml");
    }

    /**
     * Writes the extension's env and license blocks to bootstrap.yaml; an env or packageType that
     * its enum does not accept fails the task.
     */
    @TaskAction
    public void generateBootstrampYaml() throws IOException {
        FibExtension fib = getFib();
        String yaml = "spring:\n"
                + "  profiles:\n"
                + "    active: " + EnvironmentParameters.Env.valueOf(fib.getEnv().getEnv()) + "\n"
                + "fib:\n"
                + "  package-type: " + EnvironmentParameters.PackageType.valueOf(fib.getEnv().getPackageType()) + "\n"
                + "  license:\n"
                + "    key: " + fib.getLicense().getKey() + "\n"
                + "    code: " + fib.getLicense().getCode() + "\n";
        Files.write(getBootstrapYaml().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

}
