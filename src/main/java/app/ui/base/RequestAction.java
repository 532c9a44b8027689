/*
 * Base for actions that carry a request code and a timeout; subclasses implement handle to process
 * an ActionPayload.
 */
package app.ui.base;

import app.ui.model.ActionPayload;

/**
 * 请求动作抽象类
 */
public abstract class RequestAction {

    public final int requestCode;
    public final int timeout;

    public RequestAction(int requestCode, int timeout) {
        this.requestCode = requestCode;
        this.timeout = timeout;
    }

    /**
     * 处理动作数据
     *
     * @param payload 动作数据
     */
    public abstract void handle(ActionPayload payload);
}
