/*
 * Tests the fib Gradle plugin by writing a build.gradle into a fresh temporary folder and
 * evaluating it through FibExample.evaluate, then checking the generateBootstrampYaml task. Tasks
 * run through FibExample.run, which creates output folders before calling the task's actions.
 */
package cn.ixbetia.cloud.tools.fib.gradle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.gradle.api.Project;
import org.gradle.api.ProjectConfigurationException;
import org.gradle.api.Task;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FibPluginTest {

    /**
     * Applies java before the fib plugin, since evaluation without java fails on
     * JavaPluginConvention.
     */
    static final String APPLY = "apply plugin: 'java'\napply plugin: 'cn.ixbetia.cloud.tools.fib'\n";

    /**
     * JUnit gives each test its own empty folder, so build scripts and outputs never leak between
     * tests.
     */
    @TempDir
    File projectDir;

    /** Writes the build script and evaluates it as the example does. */
    Project evaluate(String buildScript) throws IOException {
        Files.write(new File(projectDir, "build.gradle").toPath(), buildScript.getBytes(StandardCharsets.UTF_8));
        return FibExample.evaluate(projectDir);
    }

    @Test
    void registersTaskInGroupFibThatWaitsForClasses() throws IOException {
        Project project = evaluate(APPLY);
        Task task = project.getTasks().getByName("generateBootstrampYaml");
        assertEquals("Fib", task.getGroup());
        // Comparing to a singleton set proves classes is the only dependency, not just one of
        // them.
        assertEquals(Collections.singleton(project.getTasks().getByName("classes")),
                task.getTaskDependencies().getDependencies(task));
    }

    @Test
    void projectWithoutJavaPluginFailsAtEvaluation() {
        ProjectConfigurationException e = assertThrows(ProjectConfigurationException.class,
                () -> evaluate("apply plugin: 'cn.ixbetia.cloud.tools.fib'\n"));
        // The plugin's failure surfaces as the cause of the exception that evaluation wraps it in.
        assertTrue(e.getCause().getMessage().contains("JavaPluginConvention"), e.getCause().getMessage());
    }

    @Test
    void writesBootstrapYamlFromTheFibBlock() throws IOException {
        Task task = evaluate(APPLY + "fib {\n env { env 'uat'; packageType 'k8s' }\n"
                + " license { key 'the-key'; code 'the-code' }\n}\n").getTasks().getByName("generateBootstrampYaml");
        FibExample.run(task);
        // The env value lands under spring.profiles.active, while packageType becomes package-type
        // under fib.
        assertEquals(Arrays.asList("spring:", "  profiles:", "    active: uat", "fib:", "  package-type: k8s",
                "  license:", "    key: the-key", "    code: the-code"),
                Files.readAllLines(new File(projectDir, "build/resources/main/bootstrap.yaml").toPath()));
    }

    @Test
    void envThatEnvDoesNotAcceptFailsTheTask() throws IOException {
        // Evaluation itself accepts env 'dev'; the value is rejected only when the task's actions
        // run.
        Task task = evaluate(APPLY + "fib { env { env 'dev' } }\n").getTasks().getByName("generateBootstrampYaml");
        assertThrows(IllegalArgumentException.class, () -> FibExample.run(task));
    }
}
