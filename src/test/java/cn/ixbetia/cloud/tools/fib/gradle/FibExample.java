package cn.ixbetia.cloud.tools.fib.gradle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * Stands in for Gradle, which loads this plugin: evaluates a project folder's build.gradle through
 * Gradle's ProjectBuilder, runs generateBootstrampYaml and prints what it depends on and what it
 * wrote.
 */
public class FibExample {

    public static void main(String[] args) {
        try {
            // args[0] is the project folder; without it the exception is caught below and the exit
            // status is 1.
            Project project = evaluate(new File(args[0]));
            Task task = project.getTasks().getByName(FibPlugin.GENERATE_BOOTSTRAM_YAML_TASK_NAME);
            for (Task dependency : task.getTaskDependencies().getDependencies(task)) {
                System.out.println(task.getName() + " depends on " + dependency.getPath());
            }
            // Only this task's actions run; the dependencies printed above are not executed.
            run(task);
            for (File file : task.getOutputs().getFiles()) {
                System.out.println(task.getName() + " wrote " + file + ":");
                System.out.print(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        // ProjectBuilder leaves a non-daemon thread running.
        System.exit(0);
    }

    /** Evaluates the folder's build.gradle as Gradle does, afterEvaluate actions included. */
    static Project evaluate(File projectDir) {
        Project project = ProjectBuilder.builder().withProjectDir(projectDir).build();
        // Applying the script alone leaves afterEvaluate actions pending; the evaluate call below
        // runs them.
        project.apply(Collections.singletonMap("from", "build.gradle"));
        ((ProjectInternal) project).evaluate();
        return project;
    }

    /** Runs the task's actions, after creating the folders of its output files as Gradle does. */
    static void run(Task task) {
        // Gradle makes these folders before running a task; without this the actions may write
        // into folders that do not exist.
        task.getOutputs().getFiles().forEach(file -> file.getParentFile().mkdirs());
        task.getActions().forEach(action -> action.execute(task));
    }
}
