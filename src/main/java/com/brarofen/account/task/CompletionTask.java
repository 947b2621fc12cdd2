package com.brarofen.account.task;

import com.brarofen.account.service.AccountService;

public class CompletionTask implements Runnable {

  private AccountService service;
  public CompletionTask(AccountService service) {
      this.service = service;
  }
  
  public void run() {
    if(service != null) 
        service.complete();
  }

}
