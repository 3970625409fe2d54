package app.di2;

import di.CoreModule;
import service.CoreService;
import download.ResourceStore;

public class CoreDependencies {

    private final ResourceStore source;

    private final CoreService service;

    public CoreDependencies(CoreModule module, ResourceStore source) {
        this.source = source;
        // The service is looked up by class through q10.a_2 rather than taken from the module
        // argument.
        service = (CoreService) q10.a_2.e(CoreService.class).getValue();
    }

}
