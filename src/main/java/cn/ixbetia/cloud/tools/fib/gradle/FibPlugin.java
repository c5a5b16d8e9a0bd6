/*
 * Sets the plugin up on a project. It rejects Gradle versions older than 5.1, creates the fib
 * extension and registers the bootstrap YAML task with that extension. After the project is
 * evaluated, it makes the task depend on the main source set's runtime classpath. The extension is
 * created first so the task's configuration lambda can capture it. The dependency wiring reads the
 * Java plugin's source sets, so that plugin must be applied by the end of build script evaluation.
 */
package cn.ixbetia.cloud.tools.fib.gradle;

import cn.ixbetia.cloud.tools.fib.gradle.tasks.GenerateBootstrapYamlTask;

import java.util.ArrayList;
import java.util.List;

import org.gradle.api.GradleException;
import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.file.FileCollection;
import org.gradle.api.plugins.JavaPluginConvention;
import org.gradle.api.tasks.SourceSet;
import org.gradle.api.tasks.SourceSetContainer;
import org.gradle.api.tasks.TaskContainer;
import org.gradle.api.tasks.TaskProvider;
import org.gradle.internal.impldep.com.google.common.collect.ImmutableSet;
import org.gradle.util.GradleVersion;

public class FibPlugin  implements Plugin<Project> {

    static final GradleVersion GRADLE_MIN_VERSION = GradleVersion.version("5.1");

    /** Plugin extension name for configuration. */
    public static final String FIB_EXTENSION_NAME = "fib";

    /** Task group name. */
    public static final String TASK_GROUP_NAME = "Fib";

    /** Bootstrap yaml task name. */
    public static final String GENERATE_BOOTSTRAM_YAML_TASK_NAME = "generateBootstrampYaml";

    /** Checks if the current Gradle version is supported by this plugin. */
    private static void checkGradleVersion() {
        // compareTo is positive when the minimum is newer than the running Gradle; for example,
        // 5.1 against 4.10 throws, while 5.1 against 5.1 passes.
        if (GRADLE_MIN_VERSION.compareTo(GradleVersion.current()) > 0) {
            throw new GradleException(
                    "Detected "
                            + GradleVersion.current()
                            + ", but fib requires "
                            + GRADLE_MIN_VERSION
                            + " or higher. You can upgrade by running 'gradle wrapper --gradle-version="
                            + GRADLE_MIN_VERSION.getVersion()
                            + "'."
            );
        }
    }

    @Override
    public void apply(Project project) {
        checkGradleVersion();

        FibExtension fibExtension = project.getExtensions().create(FIB_EXTENSION_NAME, FibExtension.class, project);
        TaskContainer tasks = project.getTasks();
        // register is lazy: the lambda runs only when the task is first realized, and it hands the
        // task the same extension instance the build script configures.
        TaskProvider<GenerateBootstrapYamlTask> generateBootstrapYamlTaskProvider = tasks.register(
                GENERATE_BOOTSTRAM_YAML_TASK_NAME,
                GenerateBootstrapYamlTask.class,
                task -> {
                    task.setGroup(TASK_GROUP_NAME);
                    task.setDescription("generate bootstram.yaml task.");
                    task.setFibExtension(fibExtension);
                }
        );
        project.afterEvaluate(otherProject -> {
            List<FileCollection> fibDependencies = new ArrayList<>();
            SourceSetContainer sourceSets =
                    project.getConvention().getPlugin(JavaPluginConvention.class).getSourceSets();
            SourceSet mainSourceSet = sourceSets.getByName(SourceSet.MAIN_SOURCE_SET_NAME);
            // A file collection passed to dependsOn makes the task depend on whatever tasks build
            // those classpath files.
            fibDependencies.add(mainSourceSet.getRuntimeClasspath());

            // configure defers the dependsOn calls until each task is realized, keeping
            // registration lazy.
            ImmutableSet<TaskProvider<? extends Task>> fibTaskProviders =
                    ImmutableSet.of(generateBootstrapYamlTaskProvider);

            // Tasks depend on the main runtime classpath
            fibTaskProviders.forEach(taskProvider -> taskProvider.configure(
                    fibTask -> fibDependencies.forEach(fibTask::dependsOn)));
        });
    }
}
