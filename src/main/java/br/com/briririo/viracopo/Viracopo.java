package br.com.briririo.viracopo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * Holds one round. The secret number is sorteado, and the numbers still in play lie between num1
 * and num2. num is the last clicked number.
 */
public class Viracopo extends Activity  {
	int num, num1, num2, sorteado;
	Button comecar;
    MediaPlayer somAcertou;
    MediaPlayer somErrou;
    
    
    /** Ao criar a activity */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setTitle("Vira Copo v2.0 by Fulano");
       
        
        //Invoca os botões da Activity = desabilitados
        visibilidadeBotoes(false);
        //Define o botão para comecar
        comecar = (Button) findViewById(R.id.btComecar);
        //Carrega os sons
        somAcertou = MediaPlayer.create(this, R.raw.acertou);
        somErrou = MediaPlayer.create(this, R.raw.errou);
        //Clicar no botão Comecar
        botaoComecar();

    }
    
    /** Ao destruir a activity, libera os sons */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        somAcertou.release();
        somErrou.release();
    }
    
    
    /** Cria mensagem personalizável  */
    public void mensagem(String titulo, String texto){
    	AlertDialog.Builder caixa = new AlertDialog.Builder (Viracopo.this);
    	caixa.setTitle(titulo);
        caixa.setIcon(R.drawable.icoviracopo);
        caixa.setMessage(texto);
        caixa.setNegativeButton("Ok", null);
        caixa.show();
        
    }


    /** Invocar e definir os botões */
    public void visibilidadeBotoes(Boolean acao) {
    	Button b;
        // Covers bt0 to bt50, both ends included: 51 buttons. Each id must exist in the layout, or
        // findViewById returns null and the next call on b throws.
        for (int i = 0; i <= 50; i++) { 
        	//Varre todos os botões 0-50
            String buttonID = "bt" + i;
            // Buttons are found by name at run time, so the package name here must match the one R
            // is generated in.
            int resID = getResources ().getIdentifier (buttonID,  "id", "br.com.briririo.viracopo");
            b = (Button) findViewById( resID );
            
            //Verifica se está habilitado ou não
            if (acao){
            	// Lighter tint for buttons in play during a round.
            	b.getBackground().setColorFilter(new LightingColorFilter(Color.LTGRAY, Color.DKGRAY));
    		} else {
    			acao=false;
    			if (acao){
    				b.getBackground().setColorFilter(new LightingColorFilter(Color.DKGRAY, Color.BLACK));
    			}
    		}
            b.setEnabled(acao);
            // Set again on every call, replacing the previous listener, so starting several rounds
            // does not stack handlers.
            b.setOnClickListener (new OnClickListener() {
                public void onClick(View view) {
                    Button b = (Button) view;
                    //transforma o texto do botão em uma string
                    String todoBotao = b.getText().toString();
                    //joga o numero do botao em uma variável
                    num = Integer.parseInt(todoBotao);
                    //Verifica se é o número
                    verificarNum(num);
                }
            });
        }
    }
    
    /** Desabilita vários botões de uma vez */
    public void desabilitar(int x, int y){
    // Both ends are inclusive. When x is greater than y, nothing is disabled.
    for (int i = x; i <= y; i++){
    	Button b;
    	String buttonID = "bt" + i;
        int resID = getResources ().getIdentifier (buttonID,  "id", "br.com.briririo.viracopo");
        b = (Button) findViewById( resID );
        b.setEnabled(false);
   	 }
   }
    
    /** Muda a cor de determinado botão para amarelo */
    public void mudarCor(int x){
		Button b;
		String buttonID = "bt" + x;
	    int resID = getResources ().getIdentifier (buttonID,  "id", "br.com.briririo.viracopo");
	    b = (Button) findViewById( resID );
	    b.getBackground().setColorFilter(new LightingColorFilter(Color.YELLOW, Color.RED));
	    // The button stays enabled so its yellow tint shows, but it no longer takes clicks.
	    b.setClickable(false);
    }
    
    /** Verifica se o número sorteado é igual o número clicado */
    public void verificarNum(int n){
    	if (n == sorteado){
			//Parabenização quando acertar
    		somAcertou.start();
			mensagem("Acertou ( " + String.valueOf(sorteado) + " )", "Pode Beber !!!");
			// Disables every number left on both sides of the hit, ending the round. Only comecar
			// stays usable.
			desabilitar(num1, n-1);
			desabilitar(n+1, num2);
			mudarCor(n);
			//Permite começar outro jogo após acertar
			comecar.setEnabled(true);
		} else if (n > sorteado){
			desabilitar(n, num2);
			// num equals n here, because onClick sets num before calling this method.
			num2 = num;
			/* Não toca o som de erro quando só resta o número secreto */
			if(num2-num1 != 2) somErrou.start();
    	} else {
    		// The lower bound and every number below it are disabled, mirroring the branch above.
    		desabilitar(num1, n);
    		num1 = num;
    		/* Não toca o som de erro quando só resta o número secreto */
    		if(num2-num1 != 2) somErrou.start();

    	}   	
}
    
    /** Comecar botão */
	public void botaoComecar(){
		comecar.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				qualNumSecreto();
			}	
		});
	}
    
    /** Oferece duas opções de jogar */
    public void qualNumSecreto(){
    	AlertDialog.Builder alert = new AlertDialog.Builder(Viracopo.this);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				// Positive is "Escolher" (choose). Negative is "Sortear" (draw).
				case DialogInterface.BUTTON_POSITIVE:
					comecarEscolhendo();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					comecarSorteando();
					break;
				}
			}
		};
		//Configura e inicia o AlertDialog 
		alert.setMessage("Escolher um número de 0 a 50 ou sortear aleatoriamente ?")
		     .setPositiveButton("Escolher", listener)
		     .setNegativeButton("Sortear", listener)
		     .setIcon(R.drawable.icoviracopo)
		     .setTitle("Número Secreto")
		     .show();
		
    }
    
    /** Começar dentro do modo sorteado */
    public void comecarSorteando() {
    	//Define novos números 0-50
    	num1 = 0;
		// Bounds are reset before the buttons are enabled, so the first guess is measured against
		// the full 0 to 50 range.
		num2 = 50;
    	//Invoca os botões como habilitado
    	visibilidadeBotoes(true);
    	//Sorteia o número de 0 a 50, todos com a mesma chance
    	sorteado = (int)(Math.random()*51);
    	//Desabilita o botão começar durante o jogo
    	comecar.setEnabled(false);
    	
    }
    
    /** Começar dentro do modo escolhido */
    public void comecarEscolhendo() {
    	//chama caixa de texto personalizado
    	perguntar();
    }
    
    /** Função Criar a caixa de dialogo personalizada para escolher o número */
    public void perguntar(){
    	AlertDialog.Builder numEscolha = new AlertDialog.Builder(Viracopo.this);
		numEscolha.setTitle("Definir Número Secreto");
        numEscolha.setMessage("Escolha um Número de 0 a 50");

        final EditText input = new EditText(Viracopo.this);
        //Define o ID do campo de texto
        input.setId(0);
        //Define o tipo de teclado como númerico apenas
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        //Define a opção de Senha, assim, o número não pode ser visto
        input.setTransformationMethod(new PasswordTransformationMethod());
        //Define o tamanho, cor do texto e centraliza
        input.setTextSize(30);
        input.setTextColor(Color.DKGRAY);
        input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        input.requestFocus();
        
        numEscolha.setView(input);
        input.requestFocus();
        // The delay of 200 ms lets the dialog window show before the keyboard is requested for the
        // field.
        input.postDelayed(new Runnable(){
			public void run() {
				//habilita o teclado
				InputMethodManager keyboard = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(input, 0);
			}
		} , 200);

        //define a ação do botão ok
        numEscolha.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	//se o campo estiver vazio ou maior que 50 (lido como double, um número longo não estoura o int)
        	if (input.getText().toString().equals("") || Double.parseDouble(input.getText().toString()) > 50){
        		//chama novamente a caixa de dialogo
        		perguntar();
        	} else {	
        		// Same reset as comecarSorteando, done only after the input has been accepted.
        		num1 = 0;
        		num2 = 50;
        		visibilidadeBotoes(true);
        		comecar.setEnabled(false);
        		sorteado = Integer.parseInt(input.getText().toString());
        	}
        }
        });
        numEscolha.show();
    }
    
    
    /** Método para menu ao clicar no botão configurações */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.menuviracopo, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	case R.id.menu_sobre:
    		AlertDialog.Builder dialogosobre = new AlertDialog.Builder(Viracopo.this);
			dialogosobre.setTitle("Sobre");
			dialogosobre.setIcon(R.drawable.icoviracopo);
			dialogosobre.setMessage("O Vira Copo é um jogo de adivinhação ao contrário, ou seja, seu objetivo é não adivinhar." +
					"\n\nEsse App foi idealizado com base no famoso " +
					"jogo de mesa de bar chamado " +
					"Tampinha ou Zero a Cinquenta." + "\n\n" +
					"\nDesenvolvido por Fulano @Fulano do Curso de Sistemas de Informação " +
					"da UFRN");
			dialogosobre.setNeutralButton("OK", null);
			dialogosobre.show();
			return true;
    	case R.id.menu_ajuda:
    		AlertDialog.Builder dialogoajuda = new AlertDialog.Builder(Viracopo.this);
			dialogoajuda.setTitle("Ajuda");
			dialogoajuda.setIcon(R.drawable.icoviracopo);
			dialogoajuda.setMessage("Se você não conhece esse jogo, certamente também não deve ter " +
					"reparado que as tampas das garrafas de cerveja normalmente tem o plástico " +
					"de vedação numerado.\n\nEsse aplicativo substitui a tampinha, onde " +
					"um número pode ser escolhido ou sorteado aleatoriamente.\n\nEsse número, é " +
					"escondido e o bebum da vez fica perguntando aos colegas qual o número secreto, " +
					"dando dicas quando eles erram. Se alguém acertar, \"vira o copo\" de bebida, " +
					"se não restarem números a dizer, exceto o número secreto, o bebum da vez é " +
					"que bebe.\n\nNormalmente diz-se que a pessoa que bebe é " +
					"aquela que perdeu, por motivos óbvios, eu não concordo.");
			dialogoajuda.setNeutralButton("OK", null);
			dialogoajuda.show();
			return true;
    	case R.id.menu_sair:
    		finish();
    		// finish() closes the activity. exit(0) then also ends the process.
    		System.exit(0);
    		return true;
    	default:
    		return super.onOptionsItemSelected(item);
        }
    }
}
