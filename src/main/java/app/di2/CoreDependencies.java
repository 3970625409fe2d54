package app.di2;

import di.CoreModule;
import org.koin.java.KoinJavaComponent;
import service.CoreService;
import download.ResourceStore;

public class CoreDependencies {

    private final ResourceStore source;

    private final CoreService service;

    public CoreDependencies(CoreModule module, ResourceStore source) {
        this.source = source;
        // The service is looked up by class through Koin rather than taken from the module
        // argument.
        service = (CoreService) KoinJavaComponent.inject(CoreService.class).getValue();
    }

}
