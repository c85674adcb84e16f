// Host part (Robolectric, test scope): the app's start command. It launches the launcher activity
// under Robolectric, with the server replacement, and lets a person use the app from the terminal. After each command it prints
// the screen on top. Commands, one a line on standard input:
//   tap TEXT-or-ID | type ID TEXT | link ROUTE [JSON] | pick FILE | back | shot | wait | quit
package com.sytatia.escode.host;

import com.sytatia.escode.server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(HostTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppServer.start();
        AppHost host = AppHost.launch();
        host.settleUntilQuiet(Duration.ofSeconds(5));
        print(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shots = 0;
        String line;
        while (!host.isFinished() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "tap":
                    if (parts.length < 2 || !host.tap(line.substring(4).trim())) {
                        System.out.println("(nothing to tap there)");
                    }
                    break;
                case "type":
                    if (parts.length < 3 || !host.type(parts[1], parts[2])) {
                        System.out.println("(no text field with that id)");
                    }
                    break;
                case "link":
                    if (parts.length < 2) {
                        System.out.println("(link ROUTE [JSON])");
                        continue;
                    }
                    host.deliver(AppHost.link(parts[1], parts.length > 2 ? parts[2] : "{}"));
                    break;
                case "pick":
                    if (parts.length < 2 || !host.pick(new File(line.substring(5).trim()))) {
                        System.out.println("(no picker waits for a file)");
                    }
                    break;
                case "back":
                    host.back();
                    break;
                case "shot":
                    File file = host.shot(new File("target/shot-" + (++shots) + ".png"));
                    System.out.println("(saved " + file.getPath() + ")");
                    break;
                case "wait":
                    break;
                case "quit":
                    return;
                default:
                    System.out.println("(commands: tap TEXT-or-ID, type ID TEXT, link ROUTE [JSON], pick FILE, back, shot, wait, quit)");
                    continue;
            }
            host.settleUntilQuiet(Duration.ofSeconds(5));
            print(host);
        }
        if (host.isFinished()) {
            System.out.println("== (the app has ended)");
        }
    }

    private static void print(AppHost host) {
        System.out.print(host.describe());
        host.toastSeen();
        System.out.flush();
    }
}
