package fi;

/** The address a learning experience opens at (IDataSet.load), or that it could not be had. */
public interface LearningExperienceCallback {

    void onSuccess(String url);

    void onError();
}
