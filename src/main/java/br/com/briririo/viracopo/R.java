package br.com.briririo.viracopo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_menu_ajuda=0x7f020000;
        public static final int ic_menu_sair=0x7f020001;
        public static final int ic_menu_sobre=0x7f020002;
        public static final int icoviracopo=0x7f020003;
        public static final int splash=0x7f020004;
        public static final int viracopo=0x7f020005;
    }
    public static final class id {
        public static final int bt0=0x7f080000;
        public static final int bt1=0x7f080001;
        public static final int bt10=0x7f08000a;
        public static final int bt11=0x7f08000b;
        public static final int bt12=0x7f08000c;
        public static final int bt13=0x7f08000d;
        public static final int bt14=0x7f08000e;
        public static final int bt15=0x7f08000f;
        public static final int bt16=0x7f080010;
        public static final int bt17=0x7f080011;
        public static final int bt18=0x7f080012;
        public static final int bt19=0x7f080013;
        public static final int bt2=0x7f080002;
        public static final int bt20=0x7f080014;
        public static final int bt21=0x7f080015;
        public static final int bt22=0x7f080016;
        public static final int bt23=0x7f080017;
        public static final int bt24=0x7f080018;
        public static final int bt25=0x7f080019;
        public static final int bt26=0x7f08001a;
        public static final int bt27=0x7f08001b;
        public static final int bt28=0x7f08001c;
        public static final int bt29=0x7f08001d;
        public static final int bt3=0x7f080003;
        public static final int bt30=0x7f08001e;
        public static final int bt31=0x7f08001f;
        public static final int bt32=0x7f080020;
        public static final int bt33=0x7f080021;
        public static final int bt34=0x7f080022;
        public static final int bt35=0x7f080023;
        public static final int bt36=0x7f080024;
        public static final int bt37=0x7f080025;
        public static final int bt38=0x7f080026;
        public static final int bt39=0x7f080027;
        public static final int bt4=0x7f080004;
        public static final int bt40=0x7f080028;
        public static final int bt41=0x7f080029;
        public static final int bt42=0x7f08002a;
        public static final int bt43=0x7f08002b;
        public static final int bt44=0x7f08002c;
        public static final int bt45=0x7f08002d;
        public static final int bt46=0x7f08002e;
        public static final int bt47=0x7f08002f;
        public static final int bt48=0x7f080030;
        public static final int bt49=0x7f080031;
        public static final int bt5=0x7f080005;
        public static final int bt50=0x7f080032;
        public static final int bt6=0x7f080006;
        public static final int bt7=0x7f080007;
        public static final int bt8=0x7f080008;
        public static final int bt9=0x7f080009;
        public static final int btComecar=0x7f080033;
        public static final int menu_ajuda=0x7f080035;
        public static final int menu_sair=0x7f080036;
        public static final int menu_sobre=0x7f080034;
    }
    public static final class layout {
        public static final int cxdialogo=0x7f030000;
        public static final int main=0x7f030001;
        public static final int splash=0x7f030002;
    }
    public static final class menu {
        public static final int menuviracopo=0x7f070000;
    }
    public static final class raw {
        public static final int acertou=0x7f040000;
        public static final int beep=0x7f040001;
        public static final int errou=0x7f040002;
        public static final int menuviracopo=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int menu_ajuda=0x7f050002;
        public static final int menu_sair=0x7f050003;
        public static final int menu_sobre=0x7f050004;
    }
    public static final class style {
        public static final int EstiloBotao=0x7f060000;
        public static final int EstiloBotaoJogar=0x7f060001;
    }
}
