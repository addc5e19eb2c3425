/*
 * Callback type that receives a launch result: the code, a message and the active skill.
 */
package unnamed;

public abstract interface SkillLevelUpResultCallback
{
    public abstract void onLaunchResult(int code, String msg, SkillActive skillActive);
}
