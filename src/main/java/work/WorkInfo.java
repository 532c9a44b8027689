/*
 * Describes a unit of background work by its UUID, the WorkSpec holding its parameters, and a set
 * of tags. The nested self-typed Builder collects tags, constraints and input data into a WorkSpec
 * keyed by a random id. Its build() then asks the subclass for the work object, rejects expedited
 * work with unsupported constraints, and gives the builder a fresh id and spec for the next build.
 */
package work;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkInfo {
    //代表该任务的id，每一个任务都有保持唯一性
    public UUID id;
    //存储任务的运行参数
    public WorkSpec workSpec;
    //任务的标签，包含worker的Class类名
    public Set<String> tags;

    public WorkInfo(UUID id,WorkSpec workSpec,Set<String> tags){
        this.id=id;
        this.workSpec=workSpec;
        this.tags=tags;
    }

    public String getStringId(){
        return id.toString();
    }

    public Set<String> getTags() {
        return tags;
    }

    public WorkSpec getWorkSpec(){
        return workSpec;
    }

    //add更新其他参数后，构建出worker任务
    public static abstract class Builder<B extends Builder<?,?>,W extends WorkInfo>{
        //是否为加急任务
        public boolean mExpedited=false;
        //存放worker相关的标签
        public Set<String>tags=new HashSet<>();
        //当前worker的id
        public UUID id;
        //worker实体对象的class
        public Class<? extends ListenableWorker> workerClass;
        //存有worker运行的所有的数据
        public WorkSpec workSpec;

        public Builder(Class<? extends ListenableWorker> workerClass){
            id=UUID.randomUUID();
            this.workerClass=workerClass;
            // The spec is keyed by the same id as the builder and records the worker class name,
            // which is also added as the first tag.
            workSpec=new WorkSpec(this.id.toString(), this.workerClass.getName());
            addTag(workerClass.getName());
        }

        //添加标签，构造时会先加入worker的class名
        public final B addTag(String tag){
            tags.add(tag);
            return self();
        }
        //设置workerSpec中的约束参数
        public final B setConstraints(Constraints constraints){
            workSpec.constraints=constraints;
            return self();
        }
        //设置输入数据
        public final B setInputData(Data inputData){
            workSpec.inputData=inputData;
            return self();
        }

        //子类Builder重写，返回this
        public abstract B self();
        //子类Worker重写
        public abstract W createWork();
        //具体的build方法
        public final W build(){
            W workInfo=createWork();
            Constraints constraints=workSpec.constraints;
            // The content-URI trigger check runs only on API 24 (N) and later; on older versions
            // only charging, idle and battery-not-low count.
            boolean hasConstraints = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && constraints.hasContentUriTriggers())
                    || constraints.requiresCharging()
                    || constraints.requiresDeviceIdle()
                    || constraints.requiresBatteryNotLow();
            //加急任务只支持网络和存储约束
            if(workSpec.expedited&&hasConstraints){
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            // createWork has already run with the current id and spec; replacing both afterwards
            // means a second build() from the same builder yields work with a different id and a
            // separate spec object.
            id=UUID.randomUUID();
            workSpec=new WorkSpec(workSpec);
            workSpec.id=id.toString();
            return workInfo;
        }
    }
}
