/*
 * Adapts an InvitesModel to the Inviter interface, returning its uid as a decimal string and
 * passing avatar and nickname through. Each getter reads the model when it is called, so later
 * changes to the model show through.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.model.Inviter;
import com.brarofen.mariosdk.model.InvitesModel;

class InvitesModelInviter implements Inviter {
    
    final BackgroundRegisterManager manager;
    
    final InvitesModel model;
    
    InvitesModelInviter(BackgroundRegisterManager manager, InvitesModel model) {
        
        this.manager = manager;
        this.model = model;
    }
    
    @Override
    public String getId() {
        
        return String.valueOf(model.getUid());
    }
    
    @Override
    public String getAvatar() {
        return model.getAvatar();
    }
    
    @Override
    public String getWdjNick() {
        return model.getWdjNick();
    }
}
