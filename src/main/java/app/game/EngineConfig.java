/*
 * Holds the engine type and the force-kill flag read from the launch data's coreConfig object,
 * with defaults of an empty type and false.
 */
package app.game;

import app.core2.ValidationUtils;

public class EngineConfig {

    public String engineType = "";
    public Boolean forceKillGameProcess = false;

    public String getEngineType() {
        return engineType;
    }

    public Boolean getForceKillGameProcess() {
        return forceKillGameProcess;
    }

    /**
     * When ValidationUtils.isEmpty reports the argument empty, the current type is kept and the
     * call does nothing.
     */
    public void setEngineType(String engineType) {
        if (!ValidationUtils.isEmpty(engineType)) {
            this.engineType = engineType;
        }
    }

    public void setForceKillGameProcess(Boolean forceKillGameProcess) {
        this.forceKillGameProcess = forceKillGameProcess;
    }

}
