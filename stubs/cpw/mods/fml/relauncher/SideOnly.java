// Stand-in for Forge/FML of Minecraft 1.7.10: marks a member that exists on one side (both sides share this JVM, so nothing is stripped).
package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
